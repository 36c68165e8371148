package com.example.administrator.xinxuetu.ui.start.view;

import com.example.administrator.xinxuetu.ui.start.entity.VersionsUpdateEntity;

public interface StartView {

    /**
     * Receives the parsed version-update result for the start screen to act on.
     */
    void resultVersionsUpdateMsg(VersionsUpdateEntity entity);

    /**
     * No update to offer, or none could be checked: the start goes on to the guide, login or main screen.
     */
    void noVersionsUpdate();

}
