/*
 * Chooses what a health label holds: hearts, the number, or both.
 */
package codx.hh.client;

public enum HealthBarMode {
    HEARTS, NUMBER, BOTH
}
