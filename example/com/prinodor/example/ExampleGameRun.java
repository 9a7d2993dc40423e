/*
 * Runs the example game under JUnit and Robolectric as a plain program whose normal end is the
 * System.exit that the back key triggers.
 */
package com.prinodor.example;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the example game under Robolectric, Android's stand-in here: mvn -B test-compile exec:exec.
 * The process ends when the channel confirms the exit that the back key starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameRun {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(ExampleGameRun.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        // Reached only when the test returned without the process exiting, so the run counts as
        // failed.
        System.out.println("the game did not exit through the channel");
        System.exit(1);
    }

    @Test
    public void play() {
        // Sends Robolectric's log output to the console so channel calls show beside the printed
        // answers.
        ShadowLog.stream = System.out;
        ExampleGame game = Robolectric.buildActivity(ExampleGame.class).setup().get();
        game.play();
        game.onBackPressed();
    }
}
