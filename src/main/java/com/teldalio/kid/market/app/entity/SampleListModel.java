/*
 * Holds one sample listing as twelve public fields with plain getters and setters, and is
 * Serializable so Java serialization can write it. No serialVersionUID is declared, so the JVM
 * derives one from the class shape. Adding, removing or retyping a field makes previously
 * serialized copies fail to read back.
 */
package com.teldalio.kid.market.app.entity;

import java.io.Serializable;

public class SampleListModel implements Serializable {

    /**
     * Deposit and price are doubles, so they are binary floating point; e.g. 0.1 + 0.2 yields
     * 0.30000000000000004, so totals need rounding before display or comparison.
     */
    public double fCashDeposit;
    /**
     * The int fields fIsCheck, fIsPay and fIsPublish hold whatever value is assigned; no range is
     * enforced here.
     */
    public int fIsCheck;
    public int fIsPay;
    public int fIsPublish;
    public String fMatCode;
    public String fMatID;
    public String fMatName;
    public String fMatSampleID;
    public double fPrice;
    public String fReason;
    public int fSaleNum;
    public String fUrl;

    public double getFCashDeposit() {
        return fCashDeposit;
    }

    public void setFCashDeposit(double fCashDeposit) {
        this.fCashDeposit = fCashDeposit;
    }

    /**
     * Accessors mix getf/setf and getF/setF prefixes (here and for fMatID and fReason); callers
     * must use each name exactly as spelled.
     */
    public int getfIsCheck() {
        return fIsCheck;
    }

    public void setfIsCheck(int fIsCheck) {
        this.fIsCheck = fIsCheck;
    }

    public int getFIsPay() {
        return fIsPay;
    }

    public void setFIsPay(int fIsPay) {
        this.fIsPay = fIsPay;
    }

    public int getFIsPublish() {
        return fIsPublish;
    }

    public void setFIsPublish(int fIsPublish) {
        this.fIsPublish = fIsPublish;
    }

    public String getFMatCode() {
        return fMatCode;
    }

    public void setFMatCode(String fMatCode) {
        this.fMatCode = fMatCode;
    }

    public String getfMatID() {
        return fMatID;
    }

    public void setfMatID(String fMatID) {
        this.fMatID = fMatID;
    }

    public String getFMatName() {
        return fMatName;
    }

    public void setFMatName(String fMatName) {
        this.fMatName = fMatName;
    }

    public String getFMatSampleID() {
        return fMatSampleID;
    }

    public void setFMatSampleID(String fMatSampleID) {
        this.fMatSampleID = fMatSampleID;
    }

    public double getFPrice() {
        return fPrice;
    }

    public void setFPrice(double fPrice) {
        this.fPrice = fPrice;
    }

    public String getfReason() {
        return fReason;
    }

    public void setfReason(String fReason) {
        this.fReason = fReason;
    }

    public int getFSaleNum() {
        return fSaleNum;
    }

    public void setFSaleNum(int fSaleNum) {
        this.fSaleNum = fSaleNum;
    }

    public String getFUrl() {
        return fUrl;
    }

    public void setFUrl(String fUrl) {
        this.fUrl = fUrl;
    }
}
