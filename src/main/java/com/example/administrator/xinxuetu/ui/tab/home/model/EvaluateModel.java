/*
 * Declares six parameterless comment requests: listing comments and their replies, adding either
 * one, and liking either one. None returns a value.
 */
package com.example.administrator.xinxuetu.ui.tab.home.model;

public interface EvaluateModel {
    //查询评论列表请求消息
    void commentQueryListCommentRequestMsg();

    //点赞评论请求消息
    void commentPlusParseCountRequestMsg();

    //添加评论请求消息
    void commentSaveRequestMsg();

    //点赞评论回复请求消息
    void commentReplyParseCountRequestMsg();

    //添加评论回复请求消息
    void commentReplySaveRequestMsg();

    //查询某一条评论下的回复列表请求消息
    void commentQueryCommentReplyListRequestMsg();
}
