// Stand-in for StepView's StepBean (com.github.baoyachi:StepView); the library is not served by
// any registry here. Written from the app's callers: a step's label and state (1 done, 0 current,
// -1 not reached).
package com.baoyachi.stepview.bean;

public class StepBean {
    public static final int STEP_UNDO = -1;
    public static final int STEP_CURRENT = 0;
    public static final int STEP_COMPLETED = 1;

    private final String name;
    private int state;

    public StepBean(String name, int state) {
        this.name = name;
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
