/*
 * Part of the backend stand-in (see StubServer): orders waiting for the payment platform's notice. An order becomes
 * paid only through confirmPayment, which only a test's own call makes (the platform's notice can't reach this
 * machine); nothing in the server, its seed data or the app marks an order paid.
 */
package com.example.administrator.xinxuetu.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class Payments {
    private final AtomicLong next = new AtomicLong(202600001L);
    private final Map<String, Runnable> pending = new LinkedHashMap<>();
    private final Map<String, Runnable> paid = new LinkedHashMap<>();

    /** Keeps an unpaid order; onPaid runs when the payment is confirmed. Returns the order number. */
    public synchronized String open(String kind, Runnable onPaid) {
        String orderNo = kind + next.getAndIncrement();
        pending.put(orderNo, onPaid);
        StubServer.log("unpaid order " + orderNo);
        return orderNo;
    }

    public synchronized boolean isPaid(String orderNo) {
        return paid.containsKey(orderNo);
    }

    /** The payment platform's notice that the order was paid. */
    public synchronized void confirmPayment(String orderNo) {
        Runnable onPaid = pending.remove(orderNo);
        if (onPaid == null) {
            throw new IllegalArgumentException("no unpaid order " + orderNo);
        }
        paid.put(orderNo, onPaid);
        onPaid.run();
        StubServer.log("paid order " + orderNo);
    }

    /** The newest unpaid order of the kind, or null. */
    public synchronized String lastOpen(String kind) {
        String last = null;
        for (String orderNo : pending.keySet()) {
            if (orderNo.startsWith(kind)) {
                last = orderNo;
            }
        }
        return last;
    }
}
