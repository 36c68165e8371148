package com.example.administrator.xinxuetu;

import static com.example.administrator.xinxuetu.TestSupport.*;

import com.example.administrator.xinxuetu.ui.start.ui.GuidePageUI;
import com.example.administrator.xinxuetu.ui.start.ui.StartUI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @Test
    public void firstStartChecksTheVersionAndShowsTheGuide() {
        StartUI start = launch(StartUI.class);
        waitForNext(start, GuidePageUI.class);
    }

    @Test
    public void savedLoginStartsTheTabsByItself() {
        loggedIn(PHONE, PASS);
    }
}
