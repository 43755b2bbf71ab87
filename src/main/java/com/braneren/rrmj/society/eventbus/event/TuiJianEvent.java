/*
 * Empty event type with no fields, so its type alone is the signal.
 */
package com.braneren.rrmj.society.eventbus.event;

public class TuiJianEvent {}
