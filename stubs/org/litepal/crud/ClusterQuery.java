/*
 * Stand-in for LitePal's ClusterQuery: a where clause (first condition) and its arguments.
 */
package org.litepal.crud;

import java.util.Arrays;
import java.util.List;

public class ClusterQuery {

    public final String[] conditions;

    public ClusterQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.find(modelClass, conditions[0], Arrays.copyOfRange(conditions, 1, conditions.length));
    }
}
