/*
 * Declares one parameterless void request; its data flows through the implementer, not its
 * signature.
 */
package com.example.administrator.xinxuetu.ui.tab.my.model;

public interface MyTeamModel {
    void userJuniorGetJuniorsRequestMsg();
}
