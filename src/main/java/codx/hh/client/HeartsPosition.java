/*
 * Values of the heartsPosition setting, cycled in this order on the config screen.
 */
package codx.hh.client;

public enum HeartsPosition {
    ABOVE, BELOW, LEFT, RIGHT
}
