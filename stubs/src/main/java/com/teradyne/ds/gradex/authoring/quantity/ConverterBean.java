// Stand-in for GRADEX: an authored converter.
package com.teradyne.ds.gradex.authoring.quantity;

public class ConverterBean
{
}
