// Stand-in for AgentWeb's DefaultWebClient (com.just.agentweb:agentweb), which no registry here
// serves: only the choice of how links to other apps are opened.
package com.just.agentweb;

public class DefaultWebClient {

    public enum OpenOtherPageWays {
        ASK
    }
}
