/*
 * Matcher kinds; REGEX displays as "Regular expression" and DICTIONARY as "Dictionary", and
 * valueOf needs the constant names.
 */
package de.welmevan.xdm3.core.rest.resource.model;

public enum MatcherType {
    DICTIONARY {
        @Override
        public String toString() {
            return "Dictionary";
        }
    }, REGEX {
        @Override
        public String toString() {
            return "Regular expression";
        }
    }
}
