/*
 * Holds the ids and codes sent for a sign-up as boxed Integers, so each can be null; by default
 * Gson leaves null fields out of the written JSON. Every field has @Expose, which only matters
 * when Gson is built to skip fields lacking it.
 */
package com.ralvinor.selftapingapp.webserviceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveSignUpModel {
    @SerializedName("clientId")
    @Expose
    private Integer clientId;
    @SerializedName("actorSignUpId")
    @Expose
    private Integer actorSignUpId;

    public Integer getBilledTypeId() {
        return billedTypeId;
    }

    public void setBilledTypeId(Integer billedTypeId) {
        this.billedTypeId = billedTypeId;
    }

    /**
     * Declared after its accessors; field order does not change which key Gson uses, only the
     * annotation does.
     */
    @SerializedName("billedTypeId")
    @Expose
    private Integer billedTypeId;

    public Integer getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(Integer paymentMode) {
        this.paymentMode = paymentMode;
    }

    @SerializedName("paymentMode")
    @Expose
    private Integer paymentMode;

    public Integer getClientId() {
        return clientId;
    }

    public void setClientId(Integer clientId) {
        this.clientId = clientId;
    }

    public Integer getActorSignUpId() {
        return actorSignUpId;
    }

    public void setActorSignUpId(Integer actorSignUpId) {
        this.actorSignUpId = actorSignUpId;
    }

}
