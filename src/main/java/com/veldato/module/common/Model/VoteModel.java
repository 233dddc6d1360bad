/*
 * Carries one voting activity as a mutable record. Every field is public and paired with a plain
 * getter and setter that read or write it directly, with no computed values or checks. Times are
 * held as longs and counts as ints, while several fields are typed as Object so they accept
 * whatever value a caller assigns. All fields start at Java defaults: null, 0, 0L or false.
 */
package com.veldato.module.common.Model;

public class VoteModel {
    /**
     * activityPictures and activityRule, like activity_rule, activity_notice_flag, company_id,
     * create_user, delete_flag and player_sort_type, are declared as Object, so their runtime type
     * is not fixed here and readers must check it before casting.
     */
    public Object activityPictures;
    public Object activityRule;
    public long activity_create_time;
    public String activity_id;
    public String activity_name;
    public String activity_notice;
    public Object activity_notice_flag;
    public int activity_number;
    /**
     * A separate field from activityRule, each with its own getter and setter; writing one leaves
     * the other unchanged.
     */
    public Object activity_rule;
    public String activity_url;
    public Object company_id;
    public String cover;
    public Object create_user;
    /**
     * Named like a flag but typed as Object, so it may hold null or a value that is not a Boolean.
     */
    public Object delete_flag;
    /**
     * Read through isEnable, so the bean property is enable; it starts false.
     */
    public boolean enable;
    /**
     * end_time and start_time are independent longs; no method here compares them, so a reader
     * deciding whether the activity is running must check both bounds itself.
     */
    public long end_time;
    public int home_view_number;
    public int player_number;
    public Object player_sort_type;
    public long start_time;
    /**
     * Stored as a String, unlike the int state fields in the other models, so comparisons against
     * it need equals rather than ==.
     */
    public String status;
    public String video_image;
    /**
     * view_number, home_view_number, player_number and vote_number are separate int counters with
     * no link between them; each setter replaces the value outright rather than adding to it.
     */
    public int view_number;
    public int vote_number;

    public Object getActivityPictures() {
        return activityPictures;
    }

    public Object getActivityRule() {
        return activityRule;
    }

    public long getActivity_create_time() {
        return activity_create_time;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getActivity_notice() {
        return activity_notice;
    }

    public Object getActivity_notice_flag() {
        return activity_notice_flag;
    }

    public int getActivity_number() {
        return activity_number;
    }

    public Object getActivity_rule() {
        return activity_rule;
    }

    public String getActivity_url() {
        return activity_url;
    }

    public Object getCompany_id() {
        return company_id;
    }

    public String getCover() {
        return cover;
    }

    public Object getCreate_user() {
        return create_user;
    }

    public Object getDelete_flag() {
        return delete_flag;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getHome_view_number() {
        return home_view_number;
    }

    public int getPlayer_number() {
        return player_number;
    }

    public Object getPlayer_sort_type() {
        return player_sort_type;
    }

    public long getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getVideo_image() {
        return video_image;
    }

    public int getView_number() {
        return view_number;
    }

    public int getVote_number() {
        return vote_number;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setActivityPictures(Object activityPictures) {
        this.activityPictures = activityPictures;
    }

    public void setActivityRule(Object activityRule) {
        this.activityRule = activityRule;
    }

    public void setActivity_create_time(long activity_create_time) {
        this.activity_create_time = activity_create_time;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public void setActivity_notice(String activity_notice) {
        this.activity_notice = activity_notice;
    }

    public void setActivity_notice_flag(Object activity_notice_flag) {
        this.activity_notice_flag = activity_notice_flag;
    }

    public void setActivity_number(int activity_number) {
        this.activity_number = activity_number;
    }

    public void setActivity_rule(Object activity_rule) {
        this.activity_rule = activity_rule;
    }

    public void setActivity_url(String activity_url) {
        this.activity_url = activity_url;
    }

    public void setCompany_id(Object company_id) {
        this.company_id = company_id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreate_user(Object create_user) {
        this.create_user = create_user;
    }

    public void setDelete_flag(Object delete_flag) {
        this.delete_flag = delete_flag;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public void setHome_view_number(int home_view_number) {
        this.home_view_number = home_view_number;
    }

    public void setPlayer_number(int player_number) {
        this.player_number = player_number;
    }

    public void setPlayer_sort_type(Object player_sort_type) {
        this.player_sort_type = player_sort_type;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVideo_image(String video_image) {
        this.video_image = video_image;
    }

    public void setView_number(int view_number) {
        this.view_number = view_number;
    }

    public void setVote_number(int vote_number) {
        this.vote_number = vote_number;
    }
}
