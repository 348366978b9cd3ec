/*
 * Plain fields with Lombok accessors; as a RealmObject it can be stored as well as posted.
 */
package com.caltelix.tvtodaynepal.entity.news;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.Setter;

/**
 * EventBus message, also kept in Realm: a news category the user picked or dropped.
 */
@Getter
@Setter
public class NewsCategoryEvent extends RealmObject {

    private String selectedCategory;
    /**
     * Lombok names this field's accessors isSelected() and setSelected().
     */
    private boolean isSelected;
}
