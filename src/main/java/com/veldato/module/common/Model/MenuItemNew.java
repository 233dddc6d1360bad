/*
 * Describes one menu entry: identifiers, icons, name, sort order, type, an outside link, a
 * background image, module lists in two shapes, a module string and a XinXuWenPicModel. Most
 * accessors read and write their same-named field. The exception is getMenuidstr, which builds its
 * result from menuid instead of returning the menuidstr field.
 */
package com.veldato.module.common.Model;

import java.util.List;

public class MenuItemNew {
    public String compid;
    public String icon;
    public String icon_select;
    public boolean isuse;
    public String menu_templateid;
    public String menuid;
    /**
     * Written by setMenuidstr or by direct assignment, but getMenuidstr never returns it, so this
     * value can only be read through the field itself.
     */
    public String menuidstr;
    public String name;
    public String outside_url;
    /**
     * Primitive int defaulting to 0, so entries never given a sort value all tie at 0 in any
     * ordering by it.
     */
    public int sort;
    public String top_bg_pic_url;
    public int type;
    /**
     * module and moduleNew are separate lists with different element types; setting one leaves the
     * other unchanged.
     */
    public List<ModuelType> module;
    public List<InteractiveModule> moduleNew;
    public String moduleStr;
    public XinXuWenPicModel xinxiuwen_pic_json;

    public String getCompid() {
        return compid;
    }

    public String getIcon() {
        return icon;
    }

    public String getIcon_select() {
        return icon_select;
    }

    public String getMenu_templateid() {
        return menu_templateid;
    }

    public String getMenuid() {
        return menuid;
    }

    /**
     * Appends the literal "str" to menuid: menuid "12" gives "12str". A null menuid gives
     * "nullstr", because Java string concatenation renders null as that text.
     */
    public String getMenuidstr() {
        return menuid + "str";
    }

    public List<ModuelType> getModule() {
        return module;
    }

    public List<InteractiveModule> getModuleNew() {
        return moduleNew;
    }

    public String getModuleStr() {
        return moduleStr;
    }

    public String getName() {
        return name;
    }

    public String getOutside_url() {
        return outside_url;
    }

    public int getSort() {
        return sort;
    }

    public String getTop_bg_pic_url() {
        return top_bg_pic_url;
    }

    public int getType() {
        return type;
    }

    public XinXuWenPicModel getXinxiuwen_pic_json() {
        return xinxiuwen_pic_json;
    }

    public boolean isIsuse() {
        return isuse;
    }

    public void setCompid(String compid) {
        this.compid = compid;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIcon_select(String icon_select) {
        this.icon_select = icon_select;
    }

    public void setIsuse(boolean isuse) {
        this.isuse = isuse;
    }

    public void setMenu_templateid(String menu_templateid) {
        this.menu_templateid = menu_templateid;
    }

    public void setMenuid(String menuid) {
        this.menuid = menuid;
    }

    public void setMenuidstr(String menuidstr) {
        this.menuidstr = menuidstr;
    }

    public void setModule(List<ModuelType> module) {
        this.module = module;
    }

    public void setModuleNew(List<InteractiveModule> moduleNew) {
        this.moduleNew = moduleNew;
    }

    public void setModuleStr(String moduleStr) {
        this.moduleStr = moduleStr;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOutside_url(String outside_url) {
        this.outside_url = outside_url;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTop_bg_pic_url(String top_bg_pic_url) {
        this.top_bg_pic_url = top_bg_pic_url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setXinxiuwen_pic_json(XinXuWenPicModel xinxiuwen_pic_json) {
        this.xinxiuwen_pic_json = xinxiuwen_pic_json;
    }
}
