// Stand-in for the DCX array variables of GRADEX: an array whose elements follow its template variables.
package com.dcx.value.array;

import java.util.Collection;

public interface ArrayVariable
{
    String getIdentifier();

    <T> Collection<T> getContents(Class<T> type);

    void addArrayElement();

    void clearArray();
}
