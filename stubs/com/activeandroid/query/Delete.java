// Stand-in for com.activeandroid.query.Delete (ActiveAndroid ORM, not served): starts a DELETE on a Model's table.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {

    public Delete() {
    }

    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
