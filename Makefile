JDK := $(shell dirname $$(dirname $$(readlink -f $$(which javac))))

test:
	javac -encoding UTF-8 -d target $$(find src -name '*.java')
	g++ -shared -fPIC -I$(JDK)/include -I$(JDK)/include/linux -o target/libSeetaFace6JNI.so stubs/SeetaFace6JNI.cpp
	java -Djava.library.path=target -cp target com.bravidex.face.sdk.SeetaFace6Test
