/*
 * Declares one parameterless void request, so its inputs and results pass through implementer
 * state.
 */
package com.example.administrator.xinxuetu.ui.tab.my.model;

public interface HistoryTestModel {
    void getUserDoHistoryExpapersRequestMsg();
}
