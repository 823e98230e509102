// Stand-in for GRADEX: a trigger held by someone else.
package com.teradyne.ds.gradex.interactor;

public class TriggerLockedException extends Exception
{
}
