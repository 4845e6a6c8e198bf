/*
 * Holds one verification code string, returned unchanged by its getter.
 */
package com.brilelor.wwd.redpag.model.mine;

public class PhoneCodeModel {
    /** 验证码 */
    private String vcode;

    public String getVcode() {
        return vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }
}
