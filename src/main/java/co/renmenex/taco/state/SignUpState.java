/*
 * Tracks which step of the sign-up flow is showing and the text entered at each step, with steps
 * numbered 0 to 3.
 */
package co.renmenex.taco.state;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SignUpState
{
    public static final int STATE_USERNAME = 0;

    public static final int STATE_EMAIL = 1;

    public static final int STATE_NAME = 2;

    public static final int STATE_PASSWORD = 3;

    /**
     * This is the step count, not a step; it sizes the values array, so valid indexes are 0 to
     * STATE_TOTAL - 1.
     */
    public static final int STATE_TOTAL = 4;

    @JsonProperty("state")
    public int state = STATE_USERNAME;

    // index:
    // 0: username
    // 1: email
    // 2: name
    // 3: password
    @JsonProperty("stateValues")
    public String[] values = new String[STATE_TOTAL];
}
