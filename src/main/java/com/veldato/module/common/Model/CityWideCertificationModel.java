/*
 * Groups a certification's authid, audit_state and auth_type with two nested records, one company
 * and one personal, each null until set. Nothing here ties auth_type to which nested record is
 * filled, so callers must check both for null. The accessors read and write the public fields
 * directly.
 */
package com.veldato.module.common.Model;

public class CityWideCertificationModel {
    public String authid;

    public String getAuthid() {
        return authid;
    }

    public void setAuthid(String authid) {
        this.authid = authid;
    }

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

    public CityWideCertificationCompanyModel getCityAuthCompany() {
        return cityAuthCompany;
    }

    public void setCityAuthCompany(CityWideCertificationCompanyModel cityAuthCompany) {
        this.cityAuthCompany = cityAuthCompany;
    }

    public CityWideCertificationPersonalModel getCityAuthPersonal() {
        return cityAuthPersonal;
    }

    public void setCityAuthPersonal(CityWideCertificationPersonalModel cityAuthPersonal) {
        this.cityAuthPersonal = cityAuthPersonal;
    }

    public int getAuth_type() {
        return auth_type;
    }

    public void setAuth_type(int auth_type) {
        this.auth_type = auth_type;
    }

    /**
     * Defaults to 0 when never set.
     */
    public int audit_state;
    public CityWideCertificationCompanyModel cityAuthCompany;
    public CityWideCertificationPersonalModel cityAuthPersonal;
    public int auth_type;
}
