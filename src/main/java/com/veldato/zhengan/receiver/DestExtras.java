package com.veldato.zhengan.receiver;

/**
 * The push message as the phone maker's channel hands it to PushTransferActivity (extra
 * "JMessageExtra" or the intent data, JSON). n_extras holds the app's own fields of the push.
 */
public class DestExtras {
    public PushExtras n_extras;

    public PushExtras getN_extras() {
        return n_extras;
    }
}
