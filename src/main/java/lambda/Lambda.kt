/*
 * Serializable lambda base that stores its arity and delegates toString to Reflection.
 */
package lambda

import java.io.Serializable

public abstract class Lambda<out R>(override val arity: Int) : FunctionBase<R>, Serializable {
    override fun toString() = Reflection.renderLambdaToString(this)
}
