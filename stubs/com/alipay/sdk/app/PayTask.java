/*
 * Stands in for Alipay's PayTask, the payment service. Nothing is paid here: every order is
 * answered unpaid (resultStatus 6001) unless a test has called setPaid(true), after which
 * orders are answered paid (resultStatus 9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean paid;

    /**
     * Ignores the activity, from which Alipay's PayTask opens its payment pages.
     */
    public PayTask(Activity activity) {
    }

    /**
     * For tests only: whether the payments that follow succeed.
     */
    public static void setPaid(boolean paid) {
        PayTask.paid = paid;
    }

    /**
     * Blocks like the service until it answers, so it must not run on the main thread. The
     * answer has the form resultStatus={..};memo={..};result={..}.
     */
    public String pay(String orderInfo) {
        if (paid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={支付未完成};result={}";
    }
}
