// Stand-in for Tencent IM SDK (legacy TIM API) TIMFriendPendencyInfo: a pending friend request (no friends are kept in process).
package com.tencent.imsdk.friendship;

public class TIMFriendPendencyInfo {
}
