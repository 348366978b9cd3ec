package com.dordevex.entity;

/**
 * One entry of the TV-shows home list; no field of it is read.
 */
public class ListTvShowData {
}
