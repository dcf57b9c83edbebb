/*
 * Adapts a protobuf Message into a gRPC MethodDescriptor marshaller by delegating to
 * ProtoMarshallerFactory.
 */
package app.grpc;

import app.protobuf.ProtoMarshallerFactory;

import com.google.protobuf.Message;

import io.grpc.MethodDescriptor;

public abstract class MessageMarshallers {
    public static MethodDescriptor.Marshaller toMarshaller(Message message) {
        return ProtoMarshallerFactory.marshaller(message);
    }
}
