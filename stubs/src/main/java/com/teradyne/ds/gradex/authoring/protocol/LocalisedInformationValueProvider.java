// Stand-in for GRADEX: an observer that provides its value as a localised message.
package com.teradyne.ds.gradex.authoring.protocol;

import com.teradyne.ds.gradex.message.MessageModel;

public interface LocalisedInformationValueProvider
{
    @Deprecated
    MessageModel getInformationValueAsMessageModel();
}
