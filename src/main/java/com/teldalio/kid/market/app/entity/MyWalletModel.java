/*
 * Carries one wallet record: an amount, tax figures, an in/out marker, type codes, several time
 * strings and reference codes. It is Serializable and has only the default constructor, so
 * primitive fields start at 0 and reference fields at null until a setter or direct field write
 * fills them. No field is checked, derived or computed here.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class MyWalletModel implements Serializable {

    public String fRemitCode;
    /**
     * Stored as a plain int; this class gives no meaning to its values and does no range check.
     */
    public int fIsIn;
    public String fDateTime;
    /**
     * A boxed Double, so unlike fTax and fTaxAmount it can be null; code that unboxes getFAmount
     * must check for null first.
     */
    public Double fAmount;
    /**
     * Primitive doubles default to 0.0, so an absent tax cannot be told apart from a tax of zero.
     */
    public double fTax;
    public double fTaxAmount;
    public String fRecordTime;
    public String fReserveID;
    public String fTypeCode;
    public String fExtractCode;
    public int fReseveFlag;
    /**
     * Kept as a String rather than a boolean, so whatever text the source sends is stored without
     * conversion.
     */
    public String fIsCheck;


    /**
     * Defaults to 0 when the source gives no type, the same as an explicit 0.
     */
    public int fType;

    public String fCreateTime;

    public String fSerialCode;

    public int getfType() {
        return fType;
    }

    public void setfType(int fType) {
        this.fType = fType;
    }

    public String getFCreateTime() {
        return fCreateTime;
    }

    public void setFCreateTime(String fCreateTime) {
        this.fCreateTime = fCreateTime;
    }

    public String getFSerialCode() {
        return fSerialCode;
    }

    public void setFSerialCode(String fSerialCode) {
        this.fSerialCode = fSerialCode;
    }

    public String getfRemitCode() {
        return fRemitCode;
    }

    public void setfRemitCode(String fRemitCode) {
        this.fRemitCode = fRemitCode;
    }

    public int getfIsIn() {
        return fIsIn;
    }

    public void setfIsIn(int fIsIn) {
        this.fIsIn = fIsIn;
    }

    public String getfDateTime() {
        return fDateTime;
    }

    public void setfDateTime(String fDateTime) {
        this.fDateTime = fDateTime;
    }

    public String getFIsCheck() {
        return fIsCheck;
    }

    /**
     * The capitalized parameter is assigned to the lower-case field fIsCheck.
     */
    public void setFIsCheck(String FIsCheck) {
        this.fIsCheck = FIsCheck;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Double getFAmount() {
        return fAmount;
    }

    public void setFAmount(Double fAmount) {
        this.fAmount = fAmount;
    }

    public double getfTax() {
        return fTax;
    }

    public void setfTax(double fTax) {
        this.fTax = fTax;
    }

    public double getfTaxAmount() {
        return fTaxAmount;
    }

    public void setfTaxAmount(double fTaxAmount) {
        this.fTaxAmount = fTaxAmount;
    }

    public String getfRecordTime() {
        return fRecordTime;
    }

    public void setfRecordTime(String fRecordTime) {
        this.fRecordTime = fRecordTime;
    }

    public String getfReserveID() {
        return fReserveID;
    }

    public void setfReserveID(String fReserveID) {
        this.fReserveID = fReserveID;
    }

    public String getfTypeCode() {
        return fTypeCode;
    }

    public void setfTypeCode(String fTypeCode) {
        this.fTypeCode = fTypeCode;
    }

    public String getfExtractCode() {
        return fExtractCode;
    }

    public void setfExtractCode(String fExtractCode) {
        this.fExtractCode = fExtractCode;
    }

    public int getfReseveFlag() {
        return fReseveFlag;
    }

    public void setfReseveFlag(int fReseveFlag) {
        this.fReseveFlag = fReseveFlag;
    }
}
