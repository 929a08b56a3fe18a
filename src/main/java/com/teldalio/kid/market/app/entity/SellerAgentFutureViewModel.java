/*
 * Describes one action entry by visibility, availability, a name and a callback. visitable and
 * enable take the int constants declared here, 1 for visible or enabled and 0 otherwise. Neither
 * the constructor nor the setters check the value, so any int is stored as given.
 */
package com.teldalio.kid.market.app.entity;

public class SellerAgentFutureViewModel {
    public int visitable;
//    0代表不可见
    public static final int INVISITABLE =0;
    public static final int VISITABLE = 1;
    //    0 代表不可用
    public static final int UNABLE = 0;
    public static final int ENABLE = 1;
    //    可用状态
    public int enable;
    public String futureName;
    public OnFutureExecute execute;

    public SellerAgentFutureViewModel(int visitable, int enable, String futureName, OnFutureExecute execute) {
        this.visitable = visitable;
        this.enable = enable;
        this.futureName = futureName;
        this.execute = execute;
    }

    public int getVisitable() {
        return visitable;
    }

    public void setVisitable(int visitable) {
        this.visitable = visitable;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getFutureName() {
        return futureName;
    }

    public void setFutureName(String futureName) {
        this.futureName = futureName;
    }

    public OnFutureExecute getExecute() {
        return execute;
    }

    public void setExecute(OnFutureExecute execute) {
        this.execute = execute;
    }

    /**
     * The callback receives the owning model itself, so one handler can serve several entries and
     * read or change the entry's fields.
     */
    public interface OnFutureExecute {
        void execute(SellerAgentFutureViewModel vm);
    }


}
