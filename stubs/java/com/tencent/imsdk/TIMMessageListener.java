// Stand-in for Tencent IM SDK (legacy TIM API) TIMMessageListener: new messages; returning true stops later listeners.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
