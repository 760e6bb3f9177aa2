package app.cloud;

import androidx.concurrent.futures.AbstractResolvableFuture;

/* Future al que se le puede poner el resultado desde fuera:
future.set(resultado)
o future.setException(error)
 */
public final class SettableFuture extends AbstractResolvableFuture {
    public static SettableFuture create() {
        return new SettableFuture();//Crea un objeto nuevo; lo llamamos desde fuera
    }
    //Expone set y setException como públicos
    @Override
    public boolean set(Object value) {
        // Returns false if the future is already resolved or cancelled; only the first set or
        // setException takes effect.
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
