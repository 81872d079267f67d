/*
 * Names the two outcomes that PermissionChecker.getState returns.
 */
package d8

enum class CheckResult { OK, NEED_LOGIN }
