/*
 * Plain holder with Lombok getters and setters; selected is false until it is set.
 */
package com.caltelix.tvtodaynepal.entity.news;

import lombok.Getter;
import lombok.Setter;

/**
 * A news category in the picker: its name, image and whether it is picked.
 */
@Getter
@Setter
public class NewsCategorySelection {

    private String name;
    private String image;
    private boolean selected;
}
