/*
 * Empty event class whose type alone serves as the signal.
 */
package com.braneren.rrmj.society.eventbus.event;

public class UgcPlayEvent {
}
