/*
 * Supplies the callback that Client's static initializer passes to the descriptor builder, which
 * stores the built file descriptor, the RRClient descriptor and its accessor table into Client's
 * static fields.
 */
package com.miteto.proto.domain;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

final class ClientDescriptorAssigner
        implements
        Descriptors.FileDescriptor.InternalDescriptorAssigner
{
    public ExtensionRegistry
    assignDescriptors(
            Descriptors.FileDescriptor root)
    {
        Client.descriptor = root;
        Client.internal_static_RRClient_descriptor =
                Client.getDescriptor().getMessageTypes().get(0);
        Client.internal_static_RRClient_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                Client.internal_static_RRClient_descriptor,
                new String[]
                        { "Platform", "OsVersion", "ClientType", "ClientVersion", "DeviceModel", });
        // Null tells the runtime there are no extensions to register.
        return null;
    }
}
