package com.talletia.rdp.util;

/**
 * Strong password rule: 8 to 17 characters with at least one letter, one digit and one other character.
 */
public class PasswordValidator {

	public static boolean isValid(String password) {
		return password != null && password.length() >= 8 && password.length() < 18
				&& password.matches(".*[A-Za-z].*") && password.matches(".*[0-9].*")
				&& password.matches(".*[^A-Za-z0-9].*");
	}
}
