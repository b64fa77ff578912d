// Stand-in for com.activeandroid.query.Select (ActiveAndroid ORM, not served): starts a SELECT over a Model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public Select() {
    }

    public From from(Class<? extends Model> table) {
        return new From(table, false);
    }
}
