/* Stand-in for PiracyChecker's PirateApp (the library is not served): plain, the type the default callbacks take. */
package com.github.javiersantos.piracychecker;

/**
 * A pirate app found by a piracy check; the default callbacks take it and ignore it.
 */
public class PirateApp {
}
