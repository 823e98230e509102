// Stand-in for GRADEX: the nucleus of a container atom.
package com.teradyne.ds.gradex.atom;

public class ContainerNucleus extends Nucleus
{
}
