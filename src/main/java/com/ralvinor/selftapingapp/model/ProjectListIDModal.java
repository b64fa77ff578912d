/*
 * Pairs one ID string with an open flag. ID starts null and isOpen starts false, and the class is
 * Serializable so it can be passed whole.
 */
package com.ralvinor.selftapingapp.model;

import java.io.Serializable;

public class ProjectListIDModal implements Serializable {

  String ID;
  boolean isOpen;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }
}
