package b;

import app.launcher.*;

/** The factory of a service definition: apply(scope) makes the service of its kind. */
public final class ScopeKey implements Function {
    public final int kind;

    public ScopeKey(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object scope) {
        switch (kind) {
            case 12:
                return new ServiceKeyC();
            case 13:
                return new ServiceKeyD();
            case 14:
                return new ServiceKeyA();
            default:
                return new ServiceKeyB();
        }
    }
}
