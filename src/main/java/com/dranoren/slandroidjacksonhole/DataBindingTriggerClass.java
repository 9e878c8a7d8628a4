/*
 * Declares an empty public class with no fields or methods.
 */
package com.dranoren.slandroidjacksonhole;

public class DataBindingTriggerClass
{
}
