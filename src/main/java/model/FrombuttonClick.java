/*
 * Records whether a refresh came from a user button press, which decides whether the phone
 * vibrates.
 */
package model;

public enum FrombuttonClick {
	Yes,
	No;
}
