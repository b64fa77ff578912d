/*
 * Serializable holder for a list of agents, each one a string-to-string map.
 */
package com.ralvinor.selftapingapp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Agent implements Serializable {
    /**
     * Starts empty, so the getter returns null only after setAgentList(null); the setter keeps the
     * caller's list rather than copying it.
     */
    ArrayList<HashMap<String, String>> agentList = new ArrayList<HashMap<String, String>>();

    public ArrayList<HashMap<String, String>> getAgentList() {
        return agentList;
    }

    public void setAgentList(ArrayList<HashMap<String, String>> agentList) {
        this.agentList = agentList;
    }
}
