// Stand-in for org.litepal's crud.ClusterQuery (not served): the query DataSupport.where builds.
package org.litepal.crud;

import java.util.List;

/**
 * Holds where() conditions (the SQL condition with ? placeholders, then its values) until find
 * runs them against a model class's table.
 */
public class ClusterQuery {

    private final String[] mConditions;

    ClusterQuery(String[] conditions) {
        mConditions = conditions;
    }

    /** The stored objects of the class that meet the conditions, oldest first. */
    public <T> List<T> find(Class<T> modelClass) {
        return DataSupport.find(modelClass, mConditions);
    }
}
