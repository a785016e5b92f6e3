/* Stand-in for PiracyChecker's PiracyCheckerError (the library is not served): plain, the type the default callbacks take. */
package com.github.javiersantos.piracychecker;

/**
 * Why a piracy check failed; the default callbacks take it and ignore it.
 */
public class PiracyCheckerError {
}
