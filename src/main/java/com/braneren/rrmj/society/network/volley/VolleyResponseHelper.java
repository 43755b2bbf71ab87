/*
 * Empty class that declares no fields or methods.
 */
package com.braneren.rrmj.society.network.volley;

public class VolleyResponseHelper {
}
