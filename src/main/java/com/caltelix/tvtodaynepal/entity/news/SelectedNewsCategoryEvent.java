package com.caltelix.tvtodaynepal.entity.news;

/**
 * EventBus message: the picked news categories have changed.
 */
public class SelectedNewsCategoryEvent {
}
